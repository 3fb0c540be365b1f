package com.valvotor.itc.code;

/**
 * Stand-in for the platform's notification channels.
 */
public enum NotificationType {
    EMAIL
}
