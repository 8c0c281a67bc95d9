package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class PhotoAlbumActivity extends CompatActivity {}
