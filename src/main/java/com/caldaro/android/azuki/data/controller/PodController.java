package com.caldaro.android.azuki.data.controller;

/**
 * Deprecated and adds nothing to ApiController.
 */
@Deprecated
public class PodController extends ApiController {
}
