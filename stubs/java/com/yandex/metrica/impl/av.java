// Stand-in for the Yandex Metrica SDK's internal network type enum.
package com.yandex.metrica.impl;

public final class av {
    public enum a { WIFI, CELL, OFFLINE, UNDEFINED }
}
