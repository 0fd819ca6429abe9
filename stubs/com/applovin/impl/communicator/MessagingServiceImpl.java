package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

/**
 * Stand-in for com.applovin.impl.communicator.MessagingServiceImpl (com.applovin:applovin-sdk);
 * the ad SDK cannot be had here and the stand-in never fills.
 */
public class MessagingServiceImpl {

    /**
     * The SDK's own obfuscated lambda body, reached only from app.ui.tasks.UiUpdateRunnable case 24.
     * The stand-in has no subscribers to hand a message to.
     */
    public static void b(AppLovinCommunicatorMessage message) {
    }
}
