package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class ShareVideoActivity extends CompatActivity {}
