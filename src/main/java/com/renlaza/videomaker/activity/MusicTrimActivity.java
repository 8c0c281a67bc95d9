package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class MusicTrimActivity extends CompatActivity {}
