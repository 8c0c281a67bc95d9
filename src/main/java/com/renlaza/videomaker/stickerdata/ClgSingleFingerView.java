package com.renlaza.videomaker.stickerdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renlaza.videomaker.R;

import sticker.StickerItem;
import store.StickerStore;

/**
 * A sticker on the photo, worked with one finger: dragging it moves it, dragging its corner
 * handle turns and scales it about its centre, and its action icon removes it. Only the top
 * sticker shows its outline and icons; touching a sticker brings it to the top.
 */
public class ClgSingleFingerView extends FrameLayout {
    public ImageView imageView;
    public View actionIcon;
    public View outlineView;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.stickerImage);
        outlineView = findViewById(R.id.stickerOutline);
        actionIcon = findViewById(R.id.stickerAction);
        actionIcon.setOnClickListener(view -> {
            ((ViewGroup) getParent()).removeView(this);
            StickerStore.stickers.removeIf(item -> item.view == this);
        });
        findViewById(R.id.stickerHandle).setOnTouchListener((handle, event) -> turn(event));
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /** Shows the outline and the action icon on the top sticker only. */
    public void refresh() {
        ViewGroup parent = (ViewGroup) getParent();
        int visibility = parent.getChildAt(parent.getChildCount() - 1) == this ? VISIBLE : GONE;
        actionIcon.setVisibility(visibility);
        outlineView.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bringToFront();
            for (StickerItem item : StickerStore.stickers) {
                item.view.refresh();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** The handle's drag: the finger's distance from the centre scales, its angle turns. */
    private boolean turn(MotionEvent event) {
        int[] origin = new int[2];
        ((View) getParent()).getLocationOnScreen(origin);
        float dx = event.getRawX() - (origin[0] + getLeft() + getWidth() / 2f + getTranslationX());
        float dy = event.getRawY() - (origin[1] + getTop() + getHeight() / 2f + getTranslationY());
        float distance = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startDistance = distance;
            startAngle = angle;
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setScaleX(startScale * distance / startDistance);
            setScaleY(getScaleX());
            setRotation(startRotation + angle - startAngle);
        }
        return true;
    }
}
