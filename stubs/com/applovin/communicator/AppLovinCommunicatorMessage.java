package com.applovin.communicator;

/**
 * Stand-in for com.applovin.communicator.AppLovinCommunicatorMessage (com.applovin:applovin-sdk);
 * the ad SDK cannot be had here and the stand-in never fills, so no message is ever made.
 */
public class AppLovinCommunicatorMessage {
}
