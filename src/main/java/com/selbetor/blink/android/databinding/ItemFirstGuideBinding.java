/*
 * Holds the two views of the guide item: the root and the avatar image. The static bind method
 * finds the avatar by id under a given root and fails at once if it is absent. getRoot returns the
 * root to whoever inflated or attached it.
 */
package com.selbetor.blink.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * Binds item_first_guide: one avatar under a FrameLayout root.
 */
public final class ItemFirstGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    public ItemFirstGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFirstGuideBinding bind(@NonNull View rootView) {
        int id = R.id.iv_avatar;
        ImageView ivAvatar = rootView.findViewById(id);
        if (ivAvatar == null) {
            // The resource name goes into the message so the failure names the missing id instead
            // of a bare number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ItemFirstGuideBinding((FrameLayout) rootView, ivAvatar);
    }
}
