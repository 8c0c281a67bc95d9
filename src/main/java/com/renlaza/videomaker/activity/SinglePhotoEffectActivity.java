package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class SinglePhotoEffectActivity extends CompatActivity {}
