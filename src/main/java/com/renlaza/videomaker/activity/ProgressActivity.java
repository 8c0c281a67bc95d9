package com.renlaza.videomaker.activity;

import compat.CompatActivity;

public class ProgressActivity extends CompatActivity {}
