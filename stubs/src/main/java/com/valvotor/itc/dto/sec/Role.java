package com.valvotor.itc.dto.sec;

/**
 * Stand-in for the platform's role; nothing in the module reads its members.
 */
public class Role {
}
