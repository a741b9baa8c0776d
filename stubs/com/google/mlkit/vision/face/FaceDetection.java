// Stand-in for ML Kit's FaceDetection (com.google.mlkit:face-detection is not served). Its detector's rule: a
// face is a connected region of bright (lit skin) luminance, at least 128, covering at least 1/50 of the
// frame; each such region is one face with its bounding box.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FaceDetection {
    private static final int BRIGHT = 128;

    private FaceDetection() {}

    public static FaceDetector getClient() {
        return new FaceDetector() {
            @Override
            public com.google.android.gms.tasks.Task<List<Face>> process(InputImage image) {
                return Tasks.forResult(findFaces(image));
            }

            @Override
            public void close() {}
        };
    }

    static List<Face> findFaces(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        boolean[] seen = new boolean[width * height];
        List<Face> faces = new ArrayList<>();
        ArrayDeque<Integer> pending = new ArrayDeque<>();
        for (int start = 0; start < seen.length; start++) {
            if (seen[start] || image.luminanceAt(start % width, start / width) < BRIGHT) continue;
            seen[start] = true;
            pending.add(start);
            int area = 0;
            Rect box = new Rect(start % width, start / width, start % width, start / width);
            while (!pending.isEmpty()) {
                int at = pending.poll();
                int x = at % width;
                int y = at / width;
                area++;
                box.union(x, y);
                int[][] next = {{x - 1, y}, {x + 1, y}, {x, y - 1}, {x, y + 1}};
                for (int[] n : next) {
                    if (n[0] < 0 || n[1] < 0 || n[0] >= width || n[1] >= height) continue;
                    int index = n[1] * width + n[0];
                    if (!seen[index] && image.luminanceAt(n[0], n[1]) >= BRIGHT) {
                        seen[index] = true;
                        pending.add(index);
                    }
                }
            }
            if (area * 50 >= width * height) faces.add(new Face(new Rect(box.left, box.top, box.right + 1, box.bottom + 1)));
        }
        return faces;
    }
}
