/*
 * Makes one reconnection attempt, and after a failed link it reschedules itself on the static
 * relink timer. Without registration arguments it stops relinking. When the run flag is set, it
 * links over UDP or the DNS socket, calls connectSocket when AOGConfig.encrypt is 1, and sends the
 * first registration message. Otherwise it marks that a link is needed when the network recovers,
 * and stops. The shared counter limits attempts: once it passes 3, the state becomes link-break
 * and relinking stops.
 */
package com.talletia.aoe.action;

import com.talletia.aoe.info.AOGConfig;
import com.talletia.aoe.info.SendArgs;
import com.talletia.aoe.tool.AoeLog;

import java.util.TimerTask;

class AOGEngineReLinkSocketTask extends TimerTask {
    final AOGEngine engine;

    AOGEngineReLinkSocketTask(AOGEngine engine) {
        super();
        this.engine = engine;
    }

    public void run() {
        try {
            SendArgs args = engine.getRegArgs();
            if (args == null) {
                engine.stopReLinkSocket();
            } else {
                AoeLog.info("AOGEngine", (new StringBuilder("run ClassReLinkSocketTask.. counter:")).append(engine.counter).toString());
                AoeLog.info("AOGEngine", (new StringBuilder("run ClassReLinkSocketTask with aogIppushRunFlag:")).append(AOGEngine.aogIppushRunFlag).toString());
                // In TCP mode the existing socket is closed here before openSocket is called
                // below.
                if (!AOGEngine.isUDPSocket) {
                    engine.net.getDnsSocket().colseSocket(false);
                }
                if (AOGEngine.aogIppushRunFlag) {
                    AOGEngine.needLinkWhenNetRecovery = false;
                    // State 5 is logged as the linking state for the length of the attempt.
                    AOGEngine.GLOBAL_STATE_FLAG = 5;
                    AoeLog.info("AOGEngine", "set GLOBAL_STATE_FLAG to : LINK_FLAG_LING_ING");
                    if (AOGEngine.isUDPSocket) {
                        // With no UDP socket the attempt is logged as a link timeout, and a new
                        // task retries after conndeley milliseconds.
                        if (engine.net.getUdpSocket() != null) {
                            if (AOGConfig.encrypt == 1) {
                                engine.connectSocket();
                            }
                            engine.sendFirstRegMsgCheck(args);
                            engine.counter++;
                        } else {
                            AOGEngine.GLOBAL_STATE_FLAG = 4;
                            AoeLog.info("AOGEngine", "linkFlag = LINK_FLAG_LINK_TIMEOUT");
                            AOGEngine.reLinkSocketTimer.schedule(new AOGEngineReLinkSocketTask(engine), engine.conndeley);
                            engine.counter++;
                        }
                    } else if (engine.net.getDnsSocket().openSocket() == 0) {
                        AOGEngine.GLOBAL_STATE_FLAG = 1;
                        AoeLog.info("AOGEngine", "linkFlag = LINK_FLAG_REG_ING");
                        if (AOGConfig.encrypt == 1) {
                            engine.connectSocket();
                        }
                        engine.sendFirstRegMsgCheck(args);
                        engine.counter = 1;
                    } else {
                        AOGEngine.GLOBAL_STATE_FLAG = 4;
                        AoeLog.info("AOGEngine", "linkFlag = LINK_FLAG_LINK_TIMEOUT");
                        AOGEngine.reLinkSocketTimer.schedule(new AOGEngineReLinkSocketTask(engine), engine.conndeley);
                        engine.counter++;
                    }
                } else {
                    AOGEngine.needLinkWhenNetRecovery = true;
                    AoeLog.info("AOGEngine", (new StringBuilder("set needLinkWhenNetRecovery to:")).append(AOGEngine.needLinkWhenNetRecovery).toString());
                    AOGEngine.GLOBAL_STATE_FLAG = 3;
                    engine.stopReLinkSocket();
                }
                // This check runs after every branch, so a run that raises the counter from 3 to 4
                // sets state 2 and calls stopReLinkSocket in that same run.
                if (engine.counter > 3) {
                    AOGEngine.GLOBAL_STATE_FLAG = 2;
                    engine.stopReLinkSocket();
                    AoeLog.info("AOGEngine", "retry link times limited stop relink and set GLOBAL_STATE_FLAG=LINK_FLAG_LINK_BREAK");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
