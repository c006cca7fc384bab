package com.dorberix.zdyp.browse;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Test helper: adds records to a table of the server replacement's live data (under its lock) and removes them again. */
final class ServerData implements AutoCloseable {
    private final StubServer server;
    private final Map<String, Object> table;
    private final List<String> added = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ServerData(StubServer server, String tableName) throws Exception {
        this.server = server;
        Field field = server.data().getClass().getDeclaredField(tableName);
        field.setAccessible(true);
        table = (Map<String, Object>) field.get(server.data());
    }

    /** Adds copies of the record with this id, each with a new id and the given field values. */
    void copies(String id, int count, String... fieldAndValuePrefix) {
        synchronized (server.data()) {
            JsonObject original = (JsonObject) table.get(id);
            for (int i = 0; i < count; i++) {
                JsonObject copy = original.deepCopy();
                String newId = "9" + id + "0" + i;
                copy.addProperty("id", newId);
                for (int f = 0; f < fieldAndValuePrefix.length; f += 2) {
                    copy.addProperty(fieldAndValuePrefix[f], fieldAndValuePrefix[f + 1] + i);
                }
                table.put(newId, copy);
                added.add(newId);
            }
        }
    }

    Object remove(String id) {
        synchronized (server.data()) {
            return table.remove(id);
        }
    }

    void put(String id, Object record) {
        synchronized (server.data()) {
            table.put(id, record);
        }
    }

    @Override
    public void close() {
        synchronized (server.data()) {
            for (String id : added) {
                table.remove(id);
            }
        }
    }
}
