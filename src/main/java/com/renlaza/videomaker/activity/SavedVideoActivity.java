package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class SavedVideoActivity extends CompatActivity {}
