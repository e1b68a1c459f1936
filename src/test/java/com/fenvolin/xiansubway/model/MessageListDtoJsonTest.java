/*
 * Parses a message-list row from JSON through Moshi. The test checks that Moshi chose a generated
 * adapter for MessageListDto and that the fields of the nested extension object are read.
 */
package com.fenvolin.xiansubway.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** A message-list row reads from the server's JSON through its Moshi adapter, extension included. */
public class MessageListDtoJsonTest {

    @Test
    public void readsMessageWithExtension() throws Exception {
        JsonAdapter<MessageListDto> adapter = new Moshi.Builder().build().adapter(MessageListDto.class);
        // The adapter's toString names the generated class, which shows that the generated adapter
        // is used rather than a reflective one.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter"));
        // The input has an "unknown" key that the adapter must skip without failing. Its
        // createTime is larger than an int can hold, so the field has to be a long.
        MessageListDto dto = adapter.fromJson("{\"messageId\":\"m1\",\"messageType\":30010,\"title\":\"t\","
                + "\"createTime\":1700000000000,\"status\":0,\"unknown\":1,"
                + "\"messageExtDto\":{\"subwayTag\":\"6\",\"messageContent\":\"停运通知\",\"price\":300}}");
        assertEquals("m1", dto.messageId);
        assertEquals(30010, dto.messageType);
        assertEquals(1700000000000L, dto.createTime);
        assertEquals("6", dto.messageExtDto.subwayTag);
        assertEquals("停运通知", dto.messageExtDto.messageContent);
        // The price is compared as a boxed Integer, matching a field that holds an Integer object.
        assertEquals(Integer.valueOf(300), dto.messageExtDto.price);
    }
}
