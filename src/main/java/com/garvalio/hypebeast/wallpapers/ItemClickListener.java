package com.garvalio.hypebeast.wallpapers;

/** Told of a tap on an item of a list, by its adapter position. */
public interface ItemClickListener {
    void onItemClick(int position);
}
