/*
 * Enforces a 10-second limit on sent messages that are waiting for their send acknowledgement,
 * using AOGEngine.sendQueue2 in UDP mode and AOGEngine.sendQueue in TCP mode. Each pass peeks the
 * head and computes how much of the 10 seconds remain since its timemillis. When none remain, it
 * logs the entry, reports it through sendTimeoutMsgToApp and polls it off. If the entry carries a
 * session, it also starts aogEngine.startReLinkSocket, in both modes. Otherwise it waits on this
 * instance for the remaining time. Only the head is checked, so entries are expected in send
 * order. When the queue is empty the thread waits until notified, so producers adding entries must
 * notify this runnable to get them checked.
 */
package com.talletia.aoe.impl;

import com.talletia.aoe.action.AOGEngine;
import com.talletia.aoe.info.SendArgs;
import com.talletia.aoe.tool.AoeLog;

//设置超时消息处理线程
public class SendTimeOutCheck implements Runnable
{
    private AOGEngine aogEngine = null;

    public SendTimeOutCheck(AOGEngine aogEngine)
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
                // 检查消息发送出去后等待发送应答超时的消息队列中是否还存在消息，发送应答超时统一设置为10秒
                if (AOGEngine.sendQueue2.size() > 0)
                {
                    try
                    {
                        synchronized (this)
                        {
                            // 从消息队列中获取一个检测超时消息对象
                            SendArgs message = AOGEngine.sendQueue2.peek();
                            // Null means another thread removed the last entry after the size
                            // check, and the loop retries.
                            if (message != null)
                            {
                                // For example, a message stamped 4000 ms ago leaves 10000 - 4000 =
                                // 6000 ms to wait. At 10000 ms or more the result is zero or
                                // negative, which is handled as timed out.
                                long sleepTime = 10000L
                                        - (System.currentTimeMillis() - message.timemillis);
                                // 判断是否已经超时，未超时延迟时间在限定时间内
                                if (sleepTime <= 0)
                                {// 检查发送超时
                                    AoeLog.info("timeout", "msg send timeout: " + message.buffer);
                                    // 向上层应用发送超时消息
                                    AOGEngine.sendTimeoutMsgToApp(message);
                                    // 将超时验证队列中的对应消息删除
                                    AOGEngine.sendQueue2.poll();
                                    // 判断是否是连接的超时，是则重连
                                    if (message.getSession() != null)
                                    {
                                        // Entries with a session stand for connection attempts, so
                                        // their timeout restarts the socket link rather than only
                                        // reporting to the app.
                                        aogEngine.startReLinkSocket();
                                    }
                                }
                                else
                                {// 未超时休眠线程
                                    // Timed wait that releases the monitor. Either the remaining
                                    // time passes or a notify arrives, and both lead back to
                                    // recomputing from the head.
                                    this.wait(sleepTime);
                                }
                            }
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is logged and swallowed, so the loop keeps running.
                        e.printStackTrace();
                    }
                }
                else
                {// 队列为空则将此线程暂停
                    try
                    {
                        synchronized (this)
                        {
                            // Rechecking emptiness while holding the monitor means an entry added
                            // after the outer size check but before this point is not slept
                            // through.
                            if (AOGEngine.sendQueue2.size() == 0)
                            {
                                this.wait();
                            }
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
                // 检查消息发送出去后等待发送应答超时的消息队列中是否还存在消息，发送应答超时统一设置为10秒
                if (AOGEngine.sendQueue.size() > 0)
                {
                    try
                    {
                        synchronized (this)
                        {
                            // 从消息队列中获取一个检测超时消息对象
                            SendArgs message = AOGEngine.sendQueue.peek();
                            if (message != null)
                            {
                                long sleepTime = 10000L
                                        - (System.currentTimeMillis() - message.timemillis);
                                // 判断是否已经超时，未超时延迟时间在限定时间内
                                if (sleepTime <= 0)
                                {// 检查发送超时
                                    AoeLog.info("timeout", "msg send timeout:" + message.buffer);
                                    // 向上层应用发送超时消息
                                    AOGEngine.sendTimeoutMsgToApp(message);
                                    // 将超时验证队列中的对应消息删除
                                    AOGEngine.sendQueue.poll();
                                    // 判断是否是连接的超时，是则重连
                                    if (message.getSession() != null)
                                    {
                                        // Same reconnect rule as the UDP branch: only entries with
                                        // a session restart the link.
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
                            // Empty queue: waits without a time limit until notify or notifyAll on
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
        }
    }
}
