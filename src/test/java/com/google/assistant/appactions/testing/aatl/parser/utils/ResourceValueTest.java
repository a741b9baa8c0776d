package com.google.assistant.appactions.testing.aatl.parser.utils;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Table;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ResourceValueTest {

  private static ResourceValue ref(String name) {
    return new ResourceValue(ResourceValueType.TYPE_REFERENCE, name);
  }

  private static ResourceValue text(String value) {
    return new ResourceValue(ResourceValueType.TYPE_STRING, value);
  }

  @Test
  public void referencesResolveThroughTheLocaleTable() throws Exception {
    Table<String, String, List<ResourceValue>> table = HashBasedTable.create();
    table.put("@string/name", "", ImmutableList.of(text("Pay")));
    table.put("@string/name", "hi", ImmutableList.of(text("Bhugtan")));
    table.put("@string/alias", "", ImmutableList.of(ref("@string/name")));
    table.put("@array/words", "", ImmutableList.of(text("a"), ref("@string/name")));

    assertEquals("Bhugtan", ref("@string/alias").getResolvedString(table, "hi"));
    assertEquals("Pay", ref("@string/alias").getResolvedString(table, "fr"));
    assertEquals(Arrays.asList("a", "Pay"), ref("@array/words").getResolvedStringArray(table, "en"));
  }

  @Test(expected = ResourceValue.ResolveReferenceFailure.class)
  public void anUnknownReferenceFailsToResolve() throws Exception {
    ref("@string/missing").getResolvedString(HashBasedTable.create(), "en");
  }

  @Test
  public void valuesConvertByTheirType() throws Exception {
    assertEquals(-16777216,
        new ResourceValue(ResourceValueType.TYPE_COLOR, "FF000000").getValueAsInteger());
    assertEquals(16, text("0x10").getValueAsInteger());
    assertEquals("7", new ResourceValue(ResourceValueType.TYPE_INT_DEC, "007").getValueAsString());
    assertEquals(true, text("TRUE").getValueAsBool());
  }

  @Test(expected = ResourceValue.UnexpectedReferenceException.class)
  public void anUnresolvedReferenceHasNoPlainValue() throws Exception {
    ref("@string/name").getValueAsString();
  }
}
