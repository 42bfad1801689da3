package com.solbevel.youcai.player;

import android.content.Context;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Video controller of the course player: the cover with start button (getPrepareView) and the
 * playback controls, with the gesture controls of GestureVideoController.
 */
public class MyStandardVideoController extends GestureVideoController {
    private PrepareView prepareView;

    public MyStandardVideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Adds the cover and the playback controls.
     *
     * @param title  shown above the video while the controls are shown; "" for none
     * @param isLive a live stream has no progress bar
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        prepareView = new PrepareView(getContext());
        addControlComponent(prepareView);
        addControlComponent(new VodControlView(getContext(), title, isLive));
    }

    /**
     * null until addDefaultControlComponent has run.
     */
    public PrepareView getPrepareView() {
        return prepareView;
    }
}
