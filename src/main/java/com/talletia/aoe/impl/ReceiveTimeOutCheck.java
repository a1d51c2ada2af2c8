/*
 * Watches a queue of sent messages that are waiting for a reply and reports those whose reply has
 * not come within 10 seconds. In UDP mode it reads AOGEngine.timeOutQueue2 and in TCP mode
 * AOGEngine.timeOutQueue. Only the head entry is examined, so the queue is expected to be ordered
 * by timemillis: entries behind an unexpired head wait until the head expires. An expired head is
 * reported to the application through sendTimeoutMsgToApp and then removed. In TCP mode, an
 * expired entry that carries a session also triggers aogEngine.startReLinkSocket. With an empty
 * queue the thread waits indefinitely on this instance, so whoever enqueues must notify it.
 */
package com.talletia.aoe.impl;

import com.talletia.aoe.action.AOGEngine;
import com.talletia.aoe.info.SendArgs;
import com.talletia.aoe.tool.AoeLog;

//设置超时消息处理线程
public class ReceiveTimeOutCheck implements Runnable
{
    private AOGEngine aogEngine = null;

    public ReceiveTimeOutCheck(AOGEngine aogEngine)
    {
        this.aogEngine = aogEngine;
    }

    @Override
    public void run()
    {
        while (true)
        {
            if (AOGEngine.isUDPSocket)
            {
                // 检查消息发送出去后等待回应超时的消息队列中是否还存在消息，发送回应超时统一设置为10秒
                if (AOGEngine.timeOutQueue2.size() > 0)
                {
                    try
                    {
                        synchronized (this)
                        {
                            // 从消息队列中获取一个检测超时消息对象
                            SendArgs message = AOGEngine.timeOutQueue2.peek();
                            // A null result means the queue emptied between the size check and
                            // peek, and the loop simply checks again.
                            if (message != null)
                            {
                                // Remaining wait is measured from when the message was recorded.
                                // For example, a message recorded 3000 ms ago gives 10000 - 3000 =
                                // 7000 ms, while one recorded 12000 ms ago gives -2000 and is
                                // handled as timed out.
                                long sleepTime = 10000L
                                        - (System.currentTimeMillis() - message.timemillis);
                                // 判断是否已经超时，未超时延迟时间在限定时间内
                                if (sleepTime <= 0)
                                {// 检查发送超时
                                    AoeLog.info("timeout", "receive timeout:" + message.buffer);
                                    // 向上层应用发送超时消息
                                    AOGEngine.sendTimeoutMsgToApp(message);
                                    // 将超时验证队列中的对应消息删除
                                    AOGEngine.timeOutQueue2.poll();
                                    if (message.getSession() != null)
                                    {
                                    }
                                }
                                else
                                {// 未超时休眠线程
                                    // Sleeps only until the head would expire. A notify ends the
                                    // wait early, and the loop then recomputes from the current
                                    // head.
                                    this.wait(sleepTime);
                                }
                            }
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // Interrupts are logged and the loop continues, so an interrupt does not
                        // stop this thread.
                        e.printStackTrace();
                    }
                }
                else
                {// 队列为空则将此线程暂停
                    try
                    {
                        synchronized (this)
                        {
                            // Empty queue: waits with no time limit until notify or notifyAll on
                            // this runnable.
                            this.wait();
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // 检查消息发送出去后等待回应超时的消息队列中是否还存在消息，发送回应超时统一设置为10秒
                if (AOGEngine.timeOutQueue.size() > 0)
                {
                    try
                    {
                        synchronized (this)
                        {
                            // 从消息队列中获取一个检测超时消息对象
                            SendArgs message = AOGEngine.timeOutQueue.peek();
                            if (message != null)
                            {
                                long sleepTime = 10000L
                                        - (System.currentTimeMillis() - message.timemillis);
                                // 判断是否已经超时，未超时延迟时间在限定时间内
                                if (sleepTime <= 0)
                                {// 检查发送超时
                                    AoeLog.info("timeout", "sent timeout:" + message.buffer);
                                    // 向上层应用发送超时消息
                                    AOGEngine.sendTimeoutMsgToApp(message);
                                    // 将超时验证队列中的对应消息删除
                                    AOGEngine.timeOutQueue.poll();
                                    // 判断是否是连接的超时，是则重连
                                    if (message.getSession() != null)
                                    {
                                        // A non-null session marks this as a connection timeout,
                                        // so a TCP reconnect is started after the entry is
                                        // removed.
                                        aogEngine.startReLinkSocket();
                                    }
                                }
                                else
                                {// 未超时休眠线程
                                    this.wait(sleepTime);
                                }
                            }
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {// 队列为空则将此线程暂停
                    try
                    {
                        synchronized (this)
                        {
                            this.wait();
                        }
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
