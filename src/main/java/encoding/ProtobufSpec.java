package encoding;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * A protobuf field's tag and the encoding of its integer values.
 */
public final class ProtobufSpec {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufSpec(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
