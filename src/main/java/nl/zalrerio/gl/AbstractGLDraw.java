/*
 * Keeps drawing attribute state (color, blend mode, texture and shader) on the Java side and
 * forwards it to the subclass gl* hooks only when it changes or a refresh is forced. Colors live
 * in a flat float stack with four floats per entry, and its top entry is the current color. Blend
 * modes live in a Stack whose top is the current mode, and an empty stack means DEFAULT. The
 * double, single-scale and convenience overloads narrow their arguments to float and delegate to
 * the float versions, which are left to subclasses.
 */
package nl.zalrerio.gl;

import java.util.EmptyStackException;
import java.util.Stack;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.shader.GLShader;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;

public abstract class AbstractGLDraw implements GLDraw {

    /**
     * Offset in colorStack of the current color's red component. It is always a multiple of 4, and
     * it is 0 when only the base entry exists.
     */
    private int colorStackIndex;
    /**
     * Starts with room for 8 entries of four floats (r, g, b, a), stored without
     * premultiplication.
     */
    private float[] colorStack;
    /**
     * The top is the current blend mode, and setBlendMode replaces the top instead of pushing.
     */
    private Stack<GLBlendMode> blendModes;

    private GLShader shader;
    private GLTexture texture;

    public AbstractGLDraw() {
        colorStack = new float[32];
        blendModes = new Stack<GLBlendMode>();
    }

    @Override
    public void init(GLManager glm, boolean contextChanged) {
        // Resets to the base entry first so the setColor below writes it, and clears blend modes
        // so setBlendMode pushes a fresh base. The force flags make each hook run even when the
        // cached value already matches, so GL receives every attribute after init.
        colorStackIndex = 0;
        blendModes.clear();
        setColor(1, 1, 1, 1);
        setTexture(null, true);
        setShader(null, true);
        setBlendMode(GLBlendMode.DEFAULT, true);
    }

    @Override
    public void draw(GLTexRect tr, double x, double y, double w, double h) {
        draw(tr, (float)x, (float)y, (float)w, (float)h);
    }

    @Override
    public void draw(GLTexRect tr, float x, float y, float w, float h) {
        // Binds the texture the region belongs to, then draws the rect with the region's UV area
        // as texture coordinates.
        setTexture(tr.getTexture());
        Area2D uv = tr.getUV();
        fillRect(x, y, w, h, (float)uv.x, (float)uv.y, (float)uv.w, (float)uv.h);
    }

    @Override
    public void fillRect(double x, double y, double w, double h) {
        fillRect((float)x, (float)y, (float)w, (float)h);
    }

    @Override
    public void fillRect(float x, float y, float w, float h) {
        // The UV rectangle from 0,0 to 1,1 maps the whole bound texture onto the rect.
        fillRect(x, y, w, h, 0f, 0f, 1f, 1f);
    }

    @Override
    public void fillRect(double x, double y, double w, double h, double u, double v, double uw, double vh) {
        fillRect((float)x, (float)y, (float)w, (float)h, (float)u, (float)v, (float)uw, (float)vh);
    }

    @Override
    public void clearRect(double x, double y, double w, double h, double r, double g, double b) {
        clearRect((float)x, (float)y, (float)w, (float)h, (float)r, (float)g, (float)b);
    }

    @Override
    public void translate(double x, double y) {
        translate((float)x, (float)y);
    }

    @Override
    public void scale(double s) {
        scale(s, s);
    }

    @Override
    public void scale(float s) {
        scale(s, s);
    }

    @Override
    public void scale(double x, double y) {
        scale((float)x, (float)y);
    }

    /**
     * Hooks that apply state to GL. They are called only after the cached state here has changed
     * or when a refresh is forced.
     */
    protected abstract void glSetBlendMode(GLBlendMode mode);
    protected abstract void glSetColor(float r, float g, float b, float a);
    protected abstract void glSetTexture(GLTexture tex);
    protected abstract void glSetShader(GLShader shader);

    /**
     * Grows to exactly minCapacity and copies only the entries up to and including the current
     * one. For example, at index 28 with 32 floats, pushColor asks for 36 and copies 32 floats.
     */
    private void reserveColorStack(int minCapacity) {
        if (colorStack.length < minCapacity) {
            float[] newColorStack = new float[minCapacity];
            System.arraycopy(colorStack, 0, newColorStack, 0, colorStackIndex + 4);
            colorStack = newColorStack;
        }
    }

    /**
     * Re-sends the top entry, so a stored (1, 0.4, 0, 0.5) reaches glSetColor as (0.5, 0.2, 0,
     * 0.5).
     */
    private void onColorChanged() {
        float r = colorStack[colorStackIndex + 0];
        float g = colorStack[colorStackIndex + 1];
        float b = colorStack[colorStackIndex + 2];
        float a = colorStack[colorStackIndex + 3];

        // Pass the color with premultiplied alpha
        glSetColor(a * r, a * g, a * b, a);
    }

    @Override
    public void pushColor() {
        // Duplicates the top entry into the next slot, so the current color is unchanged and no
        // hook call is needed. Later setColor or mixColor calls edit only the copy.
        reserveColorStack(colorStackIndex + 8);
        colorStack[colorStackIndex + 4] = colorStack[colorStackIndex + 0];
        colorStack[colorStackIndex + 5] = colorStack[colorStackIndex + 1];
        colorStack[colorStackIndex + 6] = colorStack[colorStackIndex + 2];
        colorStack[colorStackIndex + 7] = colorStack[colorStackIndex + 3];
        colorStackIndex += 4;
    }

    @Override
    public void popColor() {
        // An index below 4 means only the base entry remains, which is never popped. After
        // popping, the restored color is re-sent.
        if (colorStackIndex < 4) {
            throw new EmptyStackException();
        }
        colorStackIndex -= 4;
        onColorChanged();
    }

    @Override
    public void mixColor(int argb) {
        // Opaque white multiplies every component by 1, so it is skipped, and 0 zeroes every
        // component, which setColor does directly. Otherwise the channels are unpacked as in
        // setColor, so 0x80FF0000 gives r=1, g=0, b=0, a=128/255.
        if (argb != 0xFFFFFFFF) {
            if (argb == 0) {
                setColor(0, 0, 0, 0);
            } else {
                float r = ((argb>>16)&0xFF) / 255f;
                float g = ((argb>> 8)&0xFF) / 255f;
                float b = ((argb>> 0)&0xFF) / 255f;
                float a = ((argb>>24)&0xFF) / 255f;
                mixColor(r, g, b, a);
            }
        }
    }

    @Override
    public void mixColor(float r, float g, float b, float a) {
        // Multiplies the stored components, so repeated mixes compound: mixing a=0.5 twice leaves
        // a quarter of the alpha.
        colorStack[colorStackIndex + 0] *= r;
        colorStack[colorStackIndex + 1] *= g;
        colorStack[colorStackIndex + 2] *= b;
        colorStack[colorStackIndex + 3] *= a;
        onColorChanged();
    }

    @Override
    public void pushBlendMode() {
        // Duplicates the current mode (DEFAULT if the stack is empty), so a later setBlendMode
        // changes the copy and popBlendMode restores it.
        blendModes.push(getBlendMode());
    }

    @Override
    public GLBlendMode popBlendMode() {
        // Stack.pop throws EmptyStackException on an empty stack. Afterwards the new top, or
        // DEFAULT if nothing remains, is re-applied with force.
        GLBlendMode popped = blendModes.pop();
        setBlendMode(getBlendMode(), true);
        return popped;
    }

    @Override
    public int getColor() {
        return GLUtil.packARGB(
                colorStack[colorStackIndex + 0],
                colorStack[colorStackIndex + 1],
                colorStack[colorStackIndex + 2],
                colorStack[colorStackIndex + 3]);
    }

    @Override
    public GLTexture getTexture() {
        return texture;
    }

    @Override
    public GLShader getShader() {
        return shader;
    }

    @Override
    public GLBlendMode getBlendMode() {
        return blendModes.isEmpty() ? GLBlendMode.DEFAULT : blendModes.peek();
    }

    @Override
    public void setTexture(GLTexture tex) {
        setTexture(tex, false);
    }

    @Override
    public void setTexture(GLTexture tex, boolean force) {
        // Compares by reference, so a different but equal texture object still triggers the hook.
        if (texture != tex || force) {
            texture = tex;
            glSetTexture(tex);
        }
    }

    @Override
    public void setShader(GLShader sh) {
        setShader(sh, false);
    }

    @Override
    public void setShader(GLShader sh, boolean force) {
        if (shader != sh || force) {
            shader = sh;
            glSetShader(sh);
        }
    }

    @Override
    public void setBlendMode(GLBlendMode mode) {
        setBlendMode(mode, false);
    }

    @Override
    public void setBlendMode(GLBlendMode mode, boolean force) {
        // When the stack is empty the mode becomes its base entry. Otherwise the top is replaced,
        // so the pushed modes below stay intact.
        if (getBlendMode() != mode || force) {
            if (blendModes.isEmpty()) {
                blendModes.push(mode);
            } else {
                // Replace the top of the stack
                blendModes.pop();
                blendModes.push(mode);
            }

            glSetBlendMode(mode);
        }
    }

    @Override
    public void setColor(int argb) {
        // Alpha is the top byte, and each 0–255 channel is scaled to 0..1, so 0xFF336699 gives
        // r=0.2, g=0.4, b=0.6, a=1.
        setColor(((argb>>16)&0xFF) / 255f, ((argb>> 8)&0xFF) / 255f,
                 ((argb>> 0)&0xFF) / 255f, ((argb>>24)&0xFF) / 255f);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Overwrites only the top entry and leaves the pushed colors below untouched.
        colorStack[colorStackIndex + 0] = r;
        colorStack[colorStackIndex + 1] = g;
        colorStack[colorStackIndex + 2] = b;
        colorStack[colorStackIndex + 3] = a;
        onColorChanged();
    }

}
