package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class PhotoSelectActivity extends CompatActivity {}
