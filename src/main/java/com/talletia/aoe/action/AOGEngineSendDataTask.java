/*
 * Runnable that sends the whole backing array of the args buffer over the engine's UDP socket,
 * ignoring the buffer's position and limit.
 */
package com.talletia.aoe.action;

import com.talletia.aoe.info.SendArgs;

class AOGEngineSendDataTask implements Runnable {
    final AOGEngine engine;

    AOGEngineSendDataTask(AOGEngine engine, SendArgs a) {
        super();
        this.engine = engine;
        args = a;
    }

    public void run() {
        engine.net.getUdpSocket().sendData(args.getBuffer().array(), args.getBuffer().array().length);
    }

    final SendArgs args;

}
