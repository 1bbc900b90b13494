package com.bumptech.glide.manager;

/** A Glide manager role that the code implements without calling any of its members. */
public interface f_2 {
}
