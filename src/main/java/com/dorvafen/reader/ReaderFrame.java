package com.dorvafen.reader;

/**
 * One whole frame received from the reader: its bytes and their count.
 */
public final class ReaderFrame {
    public byte[] data;
    public int length;
}
