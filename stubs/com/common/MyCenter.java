// Stand-in for the ad service's centre: it starts nothing and lets the app run.
package com.common;

public class MyCenter {
    public static void start() {
    }
}
