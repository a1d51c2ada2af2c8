/*
 * Keeps two shared static strings: the formatted speed text, which starts as "0.00K/S", and
 * lastSpeed, which TrafficSpeedMonitor passes as the first argument of its service queries.
 */
package com.talletia.traffic.speed;

/**
 * 速度显示文本的存放处
 */
public class SpeedDisplay
{
	/**
	 * Stays null until bindTrafficService replaces it with an empty string.
	 */
	private static String lastSpeed ;
	
	private static String speedText = "0.00K/S";

	public static String getSpeedText()
	{
		return speedText;
	}

	public static void setSpeedText(String speedText)
	{
		SpeedDisplay.speedText = speedText;
	}

	public static String getLastSpeed()
	{
		return lastSpeed;
	}

	public static void setLastSpeed(String lastSpeed)
	{
		SpeedDisplay.lastSpeed = lastSpeed;
	}
}
