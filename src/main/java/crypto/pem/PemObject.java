/*
 * Plain holder for a PEM type label, header list and binary content, read field by field by
 * PemWriter. EMPTY_HEADERS is one shared unmodifiable empty list.
 */
package crypto.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject {
    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList<>());

    public String type;
    public List headers;
    public byte[] content;
}
