package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class VideoEffectActivity extends CompatActivity {}
