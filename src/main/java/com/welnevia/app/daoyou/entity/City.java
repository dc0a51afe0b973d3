/*
 * Holds one city name and has no setter, so its value can only come from deserializing city data.
 */
package com.welnevia.app.daoyou.entity;

/**
 * 城市，assets/city.json中的一项；选中后以JSON保存（SpUtils.saveCity）
 */
public class City {
    private String names;

    public String getNames() {
        return names;
    }
}
