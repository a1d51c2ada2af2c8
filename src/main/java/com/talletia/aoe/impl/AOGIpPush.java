/*
 * Runs as an endless receive loop that pulls data from whichever transport AOGEngine.isUDPSocket
 * selects and hands decoded AOP messages to the engine. Each pass first parks the thread on this
 * instance's monitor when the transport is not usable: for UDP when the network is unavailable,
 * and for TCP when pushing is disabled or the socket reports isOpen == 0. It then calls recvData
 * on the UDP or TCP socket while holding the shared static lock. Finally it drains that socket
 * class's static message-string queue, decodes each payload and passes every resulting AOGProtocol
 * to aogEngine.onRecvNetData. A parked thread resumes only after notify or notifyAll on this
 * instance, an interrupt, or a spurious wakeup.
 */
package com.talletia.aoe.impl;

import com.talletia.aoe.action.AOGEngine;
import com.talletia.aoe.action.AOGSocket;
import com.talletia.aoe.action.AOGUdpSocket;
import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.info.AOGProtocol;
import com.talletia.aoe.tool.AoeLog;

//接收推送线程
public class AOGIpPush implements Runnable
{
    // 从接收数据缓冲区中获取的AOP消息中的有效负载
    private String recv = null;
    /**
     * Static lock shared by every AOGIpPush instance, so only one of them is inside a recvData
     * call at a time.
     */
    private static Object look = new Object();
    private AOGEngine aogEngine = null;
    // 存储解析到的AOP消息列表
    private AOGProtocol aogProtocol[] = null;

    // 构造函数
    public AOGIpPush(AOGEngine engine)
    {
        aogEngine = engine;
    }

    @Override
    public void run()
    {
        while (true)
        {
            // 获取当前AOE的连接方式
            if (AOGEngine.isUDPSocket)
            {
                if (!aogEngine.getNs().isNetworkAvailable())
                {
                    try
                    {
                        // 获取锁
                        synchronized (this)
                        {
                            // 进入等待状态
                            AoeLog.info("AOGIpPush", "waiting");
                            // Releases this instance's monitor until it is notified. Once woken,
                            // the loop goes on to the receive step in the same pass.
                            this.wait();
                            AoeLog.info("AOGIpPush", "wakeup");
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is only logged and the loop keeps going, because wait
                        // clears the interrupt status when it throws.
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // 判断推送线程是否允许运行并且TCP连接正常，如果否则让此线程进入等待状态
                if (!AOGEngine.aogIppushRunFlag || aogEngine.net.getDnsSocket().isOpen == 0)
                {
                    try
                    {
                        synchronized (this)
                        {
                            AoeLog.info("AOGIpPush", "waiting");
                            this.wait();
                            AoeLog.info("AOGIpPush", "wakeup");
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // The lock covers only the receive call, so decoding and callbacks run outside it.
            synchronized (look)
            {
                if (AOGEngine.isUDPSocket)
                {
                    // 获取UDP 连接
                    AOGUdpSocket udpSocket = aogEngine.net.getUdpSocket();
                    if (udpSocket != null)
                    {
                        // 设置能接收的最大字节数
                        AOGConfig.maxLength = 65535;
                        // 利用socket接收数据
                        udpSocket.recvData(AOGConfig.maxLength);
                    }
                }
                else
                {
                    // 获取建立的TCP连接
                    AOGSocket socket = aogEngine.net.getDnsSocket();
                    if (socket != null)
                    {
                        // 设置能接收的最大字节数
                        AOGConfig.maxLength = 65535;
                        // 利用socket接收数据
                        socket.recvData(AOGConfig.maxLength);
                    }
                }
            }
            // 获取当前AOE的连接方式
            if (AOGEngine.isUDPSocket)
            {
                // 获取UDP socket接收到的AOP消息
                // 循环解析消息流中的AOP消息
                while ((recv = AOGUdpSocket.getAOPMessgeString()) != null)
                {
                    if (recv != null && recv.length() > 0)
                    {
                        // 消息列表
                        aogProtocol = AOGProtocol.decode(recv, recv.length());
                        if (aogProtocol != null)
                        {
                            for (int i = 0; i < aogProtocol.length; i++)
                            {
                                // 执行回调方法
                                aogEngine.onRecvNetData(aogProtocol[i]);
                            }
                        }
                    }
                }
            }
            else
            {
                // 获取TCP socket接收到的AOP消息
                while ((recv = AOGSocket.getAOPMessgeString()) != null)
                {
                    if (recv != null && recv.length() > 0)
                    {
                        aogProtocol = AOGProtocol.decode(recv, recv.length());
                        if (aogProtocol != null)
                        {
                            for (int i = 0; i < aogProtocol.length; i++)
                            {
                                // 回调函数中处理不同类型的AOP数据
                                aogEngine.onRecvNetData(aogProtocol[i]);
                            }
                        }
                    }
                }
            }
        }
    }
}
