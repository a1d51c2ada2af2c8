/*
 * Lazily created, synchronized singleton that hands out TrafficSource objects by flag.
 */
package com.welveren.gmcchh.util;

public class TrafficSourceFactory {

	private static TrafficSourceFactory instance;
	
	private TrafficSource source;

	private TrafficSourceFactory() {
	}

	public synchronized static TrafficSourceFactory getInstance() {
		if (instance == null) {
			instance = new TrafficSourceFactory();
		}
		return instance;
	}

	public TrafficSource getSource(int flag) {
		switch (flag) {
			case 0:
				// Flag 0 builds a new source each time. Any other flag returns the source last
				// stored, or null if none was ever created.
				source = new DefaultTrafficSource();
				break;
		}
		return source;
	}
}
