package com.applovin.mediation;

/**
 * Stand-in for com.applovin.mediation.MaxError (com.applovin:applovin-sdk); the ad SDK cannot be
 * had here and the stand-in never fills an ad.
 */
public interface MaxError {

    int getCode();

    String getMessage();
}
