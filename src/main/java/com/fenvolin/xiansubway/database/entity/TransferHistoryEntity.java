/*
 * Room entity for one start/end search. The unique index over startPosition and endPosition keeps
 * one row per pair, and lastQueryTimes records when it was last used.
 */
package com.fenvolin.xiansubway.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A searched start/end pair, kept in transfer_history_table (one row per pair).
 */
@Entity(tableName = "transfer_history_table",
        indices = {@Index(value = {"startPosition", "endPosition"}, unique = true)})
public class TransferHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    // Non-null with an empty default, so this column is NOT NULL; endPosition carries no such
    // rule.
    @NonNull
    public String startPosition = "";
    public double startLat;
    public double startLng;
    public int startType;
    public String endPosition;
    public double endLat;
    public double endLng;
    public int endType;
    public long lastQueryTimes;
}
