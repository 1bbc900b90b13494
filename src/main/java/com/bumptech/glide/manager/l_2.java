package com.bumptech.glide.manager;

/**
 * The request manager fragment Glide attaches to an activity.
 */
public class l_2 extends androidx.fragment.app.Fragment {
}
