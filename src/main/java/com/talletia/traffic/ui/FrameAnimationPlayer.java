/*
 * Plays frame sequences on a set of image views, one frame at a time. startFrames decodes the
 * frame for the chosen sequence and posts a FrameAnimationTask on that sequence's view after the
 * delay. The task shows the bitmap and calls startFrames again for the next frame, so playback
 * runs from the given frame to the last index of the sequence and then stops. The public running
 * flag is passed back in on each step, so setting it to false stops the chain before the next
 * frame is decoded.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 执行帧动画的逻辑类
 *
 */
public class FrameAnimationPlayer {

    private Context context;
    private ArrayList<ImageView> imageViews;
    /**
     * Each int array holds the raw resource ids of one sequence, indexed the same way as
     * imageViews.
     */
    ArrayList<int[]> frameIds;
    // 帧动画播放是否在继续
    public boolean running;
    
    /**
     * Only the latest decoded frame is kept; each step replaces it before its posted task displays
     * it.
     */
    Bitmap currentBitmap;
    
    private int delay;
    
    public FrameAnimationPlayer(Context context,
            ArrayList<ImageView> imageViews, ArrayList<int[]> frameIds,
            int delay) {
        this.context = context;
        this.imageViews = imageViews;
        this.frameIds = frameIds;
        this.delay = delay;
    }
    
    /**
     * 从原始资源加载图片，位图内存可被系统回收.
     * 
     * @param resId
     *            待加载图片的资源ID号
     * @return Bitmap 加载完成后得到的位图实例
     */
    public Bitmap loadBitmap(int resId) {
        // Returns null when the resource is missing, since NotFoundException is caught, or when
        // decodeStream cannot decode the data.
        Bitmap bitmap = null;
        // 加载位图相关参数设置
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // 这个属性指定解码时的像素格式,ARGB_8888每个像素4字节.一共32位
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 设置是否可清除
        opt.inPurgeable = true;
        // 允许与解码器共享输入数据
        opt.inInputShareable = true;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            // 从is处产生一个位图对象
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    
    /**
     * index selects both the frame sequence and its view, and frameIndex must lie within that
     * sequence's array.
     */
    public void startFrames(boolean running, int index, int frameIndex) {
        this.running = running;
        if (running) {
            currentBitmap = loadBitmap(frameIds.get(index)[frameIndex]);
            ImageView imageView = imageViews.get(index);
            imageView.postDelayed(new FrameAnimationTask(this, imageView, frameIndex, index), delay);
        }
    }
    
}
