package com.bumptech.glide.manager;

/** A Glide manager role that the code implements without calling any of its members. */
public interface n_2 {
}
