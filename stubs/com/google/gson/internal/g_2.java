// Stand-in for Gson internals (ConstructorConstructor): gives Gson the constructor of the maps it reads objects into.
package com.google.gson.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.util.Map;

import app.registry.MapComponentFactory;

public final class g_2 {

    public static Gson gson() {
        q_2 maps = new MapComponentFactory(new g_2());
        return new GsonBuilder().registerTypeAdapter(Map.class, (InstanceCreator<Object>) type -> maps.c()).create();
    }
}
