package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;

import app.barcode2.MethodCallRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SqfliteBatchTest {

    @Test
    public void aFailedBatchOperationGoesOutAsAnSqliteErrorAndANoResultOneAddsNothing() {
        ArrayList<Object> output = new ArrayList<>();
        MethodCallRequest insert = new MethodCallRequest(Map.of("method", "insert", "sql", "INSERT INTO t VALUES (?)", "arguments", List.of(1)), false);
        insert.x().error(Map.of("sql", "INSERT INTO t VALUES (?)"), "no such table: t");
        insert.wrapError(output);
        assertEquals(List.of(Map.of("error", Map.of("code", "sqlite_error", "message", "no such table: t",
                "data", Map.of("sql", "INSERT INTO t VALUES (?)")))), output);

        MethodCallRequest quiet = new MethodCallRequest(Map.of("method", "execute", "sql", "DELETE FROM t", "noResult", true), true);
        quiet.x().success(null);
        quiet.wrapResult(output);
        assertEquals(1, output.size());
    }
}
