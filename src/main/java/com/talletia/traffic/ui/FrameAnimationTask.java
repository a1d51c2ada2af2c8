/*
 * Shows the frame that FrameAnimationPlayer decoded for this step, then asks the player for the
 * next frame with its current running flag unless this is the sequence's last position; e.g. with
 * 5 frames, the task for index 4 ends the sequence.
 */
package com.talletia.traffic.ui;

import android.widget.ImageView;

class FrameAnimationTask implements Runnable {
    
    final FrameAnimationPlayer owner;
    final ImageView view;
    final int frameIndex;
    final int sequenceIndex;
    
    FrameAnimationTask(FrameAnimationPlayer owner, ImageView view, int frameIndex, int sequenceIndex) {
        this.owner = owner;
        this.view = view;
        this.frameIndex = frameIndex;
        this.sequenceIndex = sequenceIndex;
    }
    
    @Override
    public void run() {
        view.setImageBitmap(owner.currentBitmap);
        if (frameIndex != (owner.frameIds.get(sequenceIndex).length - 1)) {
            owner.startFrames(owner.running, sequenceIndex, frameIndex + 1);
        }
    }
    
}
