/*
 * Immediate-mode 2D sprite batcher for OpenGL ES 1.1: draw calls append vertices (x, y, u, v
 * floats) and one packed color per vertex into client arrays, grouping consecutive vertices with
 * the same primitive and texture into runs. flush uploads the arrays into one stream buffer,
 * vertices first then colors, and draws each run with its texture and blend state, quads through a
 * shared index buffer. begin sets the pixel projection and GL state and must precede drawing;
 * setClip, and setBlendMode on a change, flush first so queued geometry keeps the state it was
 * queued under.
 */
package com.valritor.sweets3;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLES11;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

class SpriteBatch {

    int vertexBuffer;
    int indexBuffer;

    FloatBuffer vertexBuf;
    IntBuffer colorBuf;

    int blendMode;

    BBAndroidGame game;

    float alpha;
    float colorR;
    float colorG;
    float colorB;
    int packedColor;

    int width;
    int height;
    int vertexCount;

    int runCount;
    /**
     * 1638 runs, half the 3276-vertex capacity; each is preallocated in the constructor and
     * reused.
     */
    SpriteRun[] runs = new SpriteRun[1638];
    SpriteRun currentRun;
    SpriteRun defaultRun;
    /**
     * Shared across batches; end increments it so the next begin of any batch regenerates its GL
     * buffers.
     */
    static int bufferGeneration = 1;
    int uploadedGeneration;

    boolean begun = false;

    int vertexOffset;
    /**
     * 3276 vertices × 4 floats (x, y, u, v); the matching 3276 × 16 = 52416 bytes plus 3276 × 4
     * color bytes give the 65520-byte vertex buffer.
     */
    float[] vertexData = new float[13104];
    
    int indexOffset;
    int[] colorData = new int[3276];

    int begin() {
        this.width = this.game.GetGameView().getWidth();
        this.height = this.game.GetGameView().getHeight();
        if (this.begun) {
            return 0;
        }

        // GL buffer names are recreated only when this batch last uploaded under an older
        // generation.
        if (this.uploadedGeneration != bufferGeneration) {
            this.uploadedGeneration = bufferGeneration;
            int[] buffers = new int[2];
            GLES11.glGenBuffers(2, buffers, 0);
            this.vertexBuffer = buffers[0];
            this.indexBuffer = buffers[1];
  
            GLES11.glBindBuffer(34962, this.vertexBuffer);
            // 34962 is GL_ARRAY_BUFFER; 65520 bytes are reserved with GL_STREAM_DRAW (35048) and
            // refilled on each flush.
            GLES11.glBufferData(34962, 65520, null, 35048);

            // 819 quads × 4 = 3276 vertices and 819 × 6 = 4914 indices per pass, and four passes
            // make 19656 indices.
            int quadsPerPass = 819;
            int indexCount = 19656;
            int indicesPerPass = 4914;
            
            // Four index passes, each shifted by one vertex, so any run start can be drawn with indices
            short[] indices = new short[indexCount];
            for (int pass = 0; pass < 4; pass++) {
                int indicesBase = pass * indicesPerPass;
                for (int i = 0; i < quadsPerPass; i++) {
                    int iIndex = indicesBase + i * 6;
                    // Each quad is two triangles (0,1,2) and (0,2,3), matching the TL, TR, BR, BL
                    // vertex order the draw methods write.
                    int baseVertex = i * 4 + pass;
                    indices[iIndex + 0] = (short) baseVertex;
                    indices[iIndex + 1] = (short) (baseVertex + 1);
                    indices[iIndex + 2] = (short) (baseVertex + 2);
                    indices[iIndex + 3] = (short) baseVertex;
                    indices[iIndex + 4] = (short) (baseVertex + 2);
                    indices[iIndex + 5] = (short) (baseVertex + 3);
                }
            }
            ShortBuffer indexBuf = ShortBuffer.wrap(indices, 0, indexCount);
            GLES11.glBindBuffer(34963, this.indexBuffer);
            GLES11.glBufferData(34963, indexCount * 2, indexBuf, 35044);
        }
        GLES10.glViewport(0, 0, this.getWidth2(), this.getHeight2());
        GLES10.glMatrixMode(5889);
        GLES10.glLoadIdentity();
        // Orthographic pixel projection with top and bottom swapped, so (0,0) is the top-left
        // corner and y grows downward.
        GLES10.glOrthof(0.0f, (float) this.getWidth2(), (float) this.getHeight2(), 0.0f, -1.0f, 1.0f);
        GLES10.glMatrixMode(5888);
        GLES10.glLoadIdentity();
        
        GLES10.glEnable(3042); // GL_BLEND
        // GL_ONE, GL_ONE_MINUS_SRC_ALPHA blending suits the premultiplied colors built by setAlpha
        // and setColor; blendMode 0 records this state.
        GLES10.glBlendFunc(1, 771);
        this.blendMode = 0;
        GLES11.glBindBuffer(34962, this.vertexBuffer);
        GLES11.glBindBuffer(34963, this.indexBuffer);
        GLES10.glEnableClientState(32884);
        GLES10.glEnableClientState(32888);
        GLES10.glEnableClientState(32886);
        GLES11.glVertexPointer(2, 5126, 16, 0);
        GLES11.glTexCoordPointer(2, 5126, 16, 8);
        // Colors start at 52416, the end of a full vertex area; flush repoints this at vertexCount
        // × 16 for the bytes actually uploaded.
        GLES11.glColorPointer(4, 5121, 0, 52416);
        this.resetRuns();
        return 1;
    }

    void end() {
        // Bumping the generation forces every batch to rebuild its buffers at its next begin.
        Texture.invalidate(false);
        bufferGeneration++;
    }

    void flushIfNotBegun() {
        if (this.begun) {
            return;
        }
        this.flush();
    }

    int getWidth2() {
        return this.width;
    }

    int getHeight2() {
        return this.height;
    }

    Texture loadTexture(String path) {
        Texture texture = new Texture();
        if (!loadInto(texture, path)) {
            return null;
        }
        return texture;
    }

    boolean loadInto(Texture texture, String path) {
        Bitmap bitmap = this.game.LoadBitmap(path);
        if (bitmap == null) return false;
        texture.setBitmap(bitmap);
        return true;
    }

    void resetRuns() {
        this.currentRun = this.defaultRun;
        this.runCount = 0;
        this.vertexCount = 0;
    }

    /**
     * f is 0–1 while colorR, colorG and colorB are byte values 0–255; e.g. color (255,128,0) at
     * alpha 0.5 packs to 0x7F00407F.
     */
    int setAlpha(float f) {
        this.alpha = f;
        // Premultiplied color packed as 0xAABBGGRR
        this.packedColor = ((((int) (255.0f * f)) << 24) | ((((int) (this.colorB * f)) << 16) | ((((int) (this.colorG * f)) << 8) | ((int) (this.colorR * f))))); 
        return 0;
    }

    int setBlendMode(int mode) {
        if (mode == this.blendMode) {
            return 0;
        }
        // Flushes before switching so queued runs draw under the blend function they were queued
        // with; mode 1 is additive (GL_ONE, GL_ONE), any other value premultiplied alpha.
        this.flush();
        this.blendMode = mode;
        if (mode != 1) {
            GLES10.glBlendFunc(1, 771);
        } else {
            GLES10.glBlendFunc(1, 1);
        }
        return 0;
    }

    /**
     * Stores the channels and repacks with the current alpha, so setAlpha and setColor may be
     * called in either order.
     */
    int setColor(float r, float g, float b) {
        this.colorR = r;
        this.colorG = g;
        this.colorB = b;
        // Repack with current alpha
        float f = this.alpha;
        int ir = (int) (r * f);
        int ig = (int) (g * f);
        int ib = (int) (b * f);
        int ia = (int) (255.0f * f);
        this.packedColor = ia << 24 | ib << 16 | ig << 8 | ir;
        return 0;
    }

    int setTransform(float a, float b, float c, float d, float tx, float ty) {
        // Identity detection lets drawQuad and drawRegion skip the multiply; points map as x' =
        // a·x + c·y + tx, y' = b·x + d·y + ty, e.g. a 90° rotation (0, 1, −1, 0) sends (10, 0) to
        // (0, 10).
        this.hasTransform = (a != 1.0f || b != 0.0f || c != 0.0f || d != 1.0f || tx != 0.0f || ty != 0.0f);
        this.matrixA = a;
        this.matrixB = b;
        this.matrixC = c;
        this.matrixD = d;
        this.translateX = tx;
        this.translateY = ty;
        return 0;
    }

    float matrixA;
    float matrixB;
    float matrixC;
    float matrixD;
    float translateX;
    float translateY;
    boolean hasTransform;

    int setClip(int x, int y, int w, int h) {
        // Flushes so earlier geometry is not clipped by the new rectangle.
        this.flush();
        // A full-view rectangle turns GL_SCISSOR_TEST (3089) off instead of scissoring.
        if (x == 0 && y == 0 && w == this.getWidth2() && h == this.getHeight2()) {
            GLES10.glDisable(3089);
            return 0;
        }
        GLES10.glEnable(3089);
        // GL scissor y counts from the bottom, so the top-down y is flipped; e.g. height 800, y
        // 100, h 200 gives 500.
        GLES10.glScissor(x, this.getHeight2() - y - h, w, h);
        return 0;
    }

    /**
     * Draws the whole texture at (x, y) at its pixel size; texture coordinates run from 0 to
     * width·uScale and from 0 to height·vScale.
     */
    int drawQuad(Texture texture, float x, float y) {
        float tu2 = texture.width * texture.uScale;
        float tv2 = texture.height * texture.vScale;
        float x2 = x + texture.width;
        float y2 = y + texture.height;
        
        float rx0, ry0, rx1, ry1, rx2, ry2, rx3, ry3; 
        
        if (this.hasTransform) {
            rx0 = (x * this.matrixA) + (y * this.matrixC) + this.translateX;
            ry0 = (x * this.matrixB) + (y * this.matrixD) + this.translateY;
            rx1 = (x2 * this.matrixA) + (y * this.matrixC) + this.translateX;
            ry1 = (x2 * this.matrixB) + (y * this.matrixD) + this.translateY;
            rx2 = (x2 * this.matrixA) + (y2 * this.matrixC) + this.translateX;
            ry2 = (x2 * this.matrixB) + (y2 * this.matrixD) + this.translateY;
            rx3 = (x * this.matrixA) + (y2 * this.matrixC) + this.translateX;
            ry3 = (x * this.matrixB) + (y2 * this.matrixD) + this.translateY;
        } else {
            rx0 = x; ry0 = y;
            rx1 = x2; ry1 = y;
            rx2 = x2; ry2 = y2;
            rx3 = x; ry3 = y2;
        }

        // beginRun must come before writing: it may flush, which resets vertexCount, and it sets
        // vertexOffset and indexOffset for this quad.
        this.beginRun(4, 4, texture);
        
        // TL
        this.vertexData[this.vertexOffset] = rx0;
        this.vertexData[vertexOffset+1] = ry0;
        this.vertexData[vertexOffset+2] = 0.0f;
        this.vertexData[vertexOffset+3] = 0.0f;
        
        // TR
        this.vertexData[vertexOffset+4] = rx1;
        this.vertexData[vertexOffset+5] = ry1;
        this.vertexData[vertexOffset+6] = tu2;
        this.vertexData[vertexOffset+7] = 0.0f;

        // BR
        this.vertexData[vertexOffset+8] = rx2;
        this.vertexData[vertexOffset+9] = ry2;
        this.vertexData[vertexOffset+10] = tu2;
        this.vertexData[vertexOffset+11] = tv2;

        // BL
        this.vertexData[vertexOffset+12] = rx3;
        this.vertexData[vertexOffset+13] = ry3;
        this.vertexData[vertexOffset+14] = 0.0f;
        this.vertexData[vertexOffset+15] = tv2;
        
        int color = this.packedColor;
        this.colorData[indexOffset] = color;
        this.colorData[indexOffset+1] = color;
        this.colorData[indexOffset+2] = color;
        this.colorData[indexOffset+3] = color;

        return 0;
    }

    /**
     * Draws the source rectangle (srcX, srcY, srcW, srcH) in texels at the same size; e.g. srcX 32
     * and srcW 16 with uScale 1/256 give u from 0.125 to 0.1875.
     */
    int drawRegion(Texture texture, float x, float y, int srcX, int srcY, int srcW, int srcH) {
        float s0 = srcX * texture.uScale;
        float s1 = ((float) (srcX + srcW)) * texture.uScale;
        float sv0 = srcY * texture.vScale;
        float sv1 = ((float) (srcY + srcH)) * texture.vScale;
        float d2 = x + srcW;
        float d3 = y + srcH;
        
        float rx0, ry0, rx1, ry1, rx2, ry2, rx3, ry3;
        if (this.hasTransform) {
            rx0 = (x * this.matrixA) + (y * this.matrixC) + this.translateX;
            ry0 = (x * this.matrixB) + (y * this.matrixD) + this.translateY;
            rx1 = (d2 * this.matrixA) + (y * this.matrixC) + this.translateX;
            ry1 = (d2 * this.matrixB) + (y * this.matrixD) + this.translateY;
            rx2 = (d2 * this.matrixA) + (d3 * this.matrixC) + this.translateX;
            ry2 = (d2 * this.matrixB) + (d3 * this.matrixD) + this.translateY;
            rx3 = (x * this.matrixA) + (d3 * this.matrixC) + this.translateX;
            ry3 = (x * this.matrixB) + (d3 * this.matrixD) + this.translateY;
        } else {
            rx0 = x; ry0 = y;
            rx1 = d2; ry1 = y;
            rx2 = d2; ry2 = d3;
            rx3 = x; ry3 = d3;
        }
        
        this.beginRun(4, 4, texture);
        this.vertexData[vertexOffset] = rx0;
        this.vertexData[vertexOffset+1] = ry0;
        this.vertexData[vertexOffset+2] = s0;
        this.vertexData[vertexOffset+3] = sv0;
        
        this.vertexData[vertexOffset+4] = rx1;
        this.vertexData[vertexOffset+5] = ry1;
        this.vertexData[vertexOffset+6] = s1;
        this.vertexData[vertexOffset+7] = sv0;
        
        this.vertexData[vertexOffset+8] = rx2;
        this.vertexData[vertexOffset+9] = ry2;
        this.vertexData[vertexOffset+10] = s1;
        this.vertexData[vertexOffset+11] = sv1;
        
        this.vertexData[vertexOffset+12] = rx3;
        this.vertexData[vertexOffset+13] = ry3;
        this.vertexData[vertexOffset+14] = s0;
        this.vertexData[vertexOffset+15] = sv1;
        
        int color = this.packedColor;
        this.colorData[indexOffset] = color;
        this.colorData[indexOffset+1] = color;
        this.colorData[indexOffset+2] = color;
        this.colorData[indexOffset+3] = color;
        
        return 0;
    }

    /**
     * Reserves count vertices of primitive prim with texture: flushes when 3276 would be exceeded,
     * opens a new run when primitive or texture changes, and flushes first if all 1638 runs are
     * used.
     */
    void beginRun(int prim, int count, Texture texture) {
        if (this.vertexCount + count > 3276) {
            this.flush();
        }
        if (prim != this.currentRun.primitive || texture != this.currentRun.texture) {
            if (this.runCount == 1638) {
                this.flush();
            }
            this.currentRun = this.runs[this.runCount];
            this.runCount++;
            this.currentRun.primitive = prim;
            this.currentRun.texture = texture;
            this.currentRun.vertexCount = 0;
            // colorMask starts with all bits set and is ANDed with each queued color, so its top
            // byte stays 255 only if every vertex in the run is fully opaque.
            this.currentRun.colorMask = -1;
        }
        this.currentRun.colorMask &= this.packedColor;
        this.currentRun.vertexCount += count;
        // Offsets for the caller: e.g. with 8 vertices queued, the next quad writes floats 32–47
        // and colors 8–11.
        this.vertexOffset = this.vertexCount * 4;
        this.indexOffset = this.vertexCount;
        this.vertexCount += count;
    }

    void flush() {
        if (this.vertexCount == 0) {
            return;
        }
        // Reallocating with null data orphans the previous contents before the partial uploads.
        GLES11.glBufferData(34962, 65520, null, 35048);
        GLES11.glBufferSubData(34962, 0, this.vertexCount * 16, vertexBuf);
        // Colors are packed right after the used vertex bytes, e.g. 100 vertices put them at byte
        // 1600.
        GLES11.glBufferSubData(34962, this.vertexCount * 16, this.vertexCount * 4, colorBuf);
        GLES11.glColorPointer(4, 5121, 0, this.vertexCount * 16);

        GLES10.glDisable(3553); // GL_TEXTURE_2D
        GLES10.glDisable(3042); // GL_BLEND

        boolean blendEnabled = false;
        Texture lastTexture = null;
        int idx = 0;

        for (int i = 0; i < this.runCount; i++) {
            SpriteRun run = this.runs[i];
            
            if (run.texture != null) {
                if (run.texture != lastTexture) {
                    if (lastTexture == null) {
                        GLES10.glEnable(3553);
                    }
                    lastTexture = run.texture;
                    lastTexture.bind();
                }
            } else if (lastTexture != null) {
                GLES10.glDisable(3553);
                lastTexture = null;
            }

            // Blending is skipped only for fully opaque runs without an alpha texture
            if ((this.blendMode != 1 && (run.colorMask >>> 24) == 255) && (run.texture == null || !run.texture.hasAlpha)) {
                if (blendEnabled) {
                    GLES10.glDisable(3042);
                    blendEnabled = false;
                }
            } else if (!blendEnabled) {
                GLES10.glEnable(3042);
                blendEnabled = true;
            }

            // Primitive codes are 1 points, 2 lines, 3 triangles and 4 indexed quads; any other
            // value draws consecutive triangle fans of that many vertices, e.g. 5 gives one fan
            // per 5 vertices.
            int primitive = run.primitive;
            if (primitive != 1) {
                if (primitive != 2) {
                    if (primitive != 3) {
                        if (primitive == 4) {
                            // The index pass is chosen by idx & 3 so its base vertex lines up with
                            // the run start; e.g. idx 6 uses pass 2 at quad 1, byte offset (1·6 +
                            // 2·4914)·2 = 19668.
                            GLES11.glDrawElements(4, (run.vertexCount / 4) * 6, 5123,
                                    ((idx / 4) * 6 + (idx & 3) * 4914) * 2);
                        } else {
                            for (int sectionStart = 0; sectionStart < run.vertexCount; sectionStart += run.primitive) {
                                GLES10.glDrawArrays(6, idx + sectionStart, run.primitive);
                            }
                        }
                    } else {
                        GLES10.glDrawArrays(4, idx, run.vertexCount);
                    }
                } else {
                    GLES10.glDrawArrays(1, idx, run.vertexCount);
                }
            } else {
                GLES10.glDrawArrays(0, idx, run.vertexCount);
            }
            idx += run.vertexCount;
        }
        this.resetRuns();
    }

    static class SpriteRun {
        int primitive;
        int vertexCount;
        int colorMask;
        Texture texture;
    }

    /**
     * Reads the game view for the initial size and preallocates all runs so drawing creates no run
     * objects.
     */
    public SpriteBatch() {
        this.game = BBAndroidGame.AndroidGame();
        this.width = this.game.GetGameView().getWidth();
        this.height = this.game.GetGameView().getHeight();
        this.begun = false;
        for (int i = 0; i < 1638; i++) {
            this.runs[i] = new SpriteRun();
        }
        this.defaultRun = new SpriteRun();
        // Primitive -1 matches no real primitive code, so the first beginRun after a reset always
        // opens a fresh run.
        this.defaultRun.primitive = -1;
        
        // The buffers wrap the arrays directly, so what the draw methods write into vertexData and
        // colorData is what flush uploads.
        this.vertexBuf = FloatBuffer.wrap(this.vertexData, 0, 13104);
        this.colorBuf = IntBuffer.wrap(this.colorData, 0, 3276);
    }
}
