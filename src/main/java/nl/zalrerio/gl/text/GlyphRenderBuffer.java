/*
 * Collects glyph quads into sprite batches grouped by texture, with untextured quads under a null
 * key. On flush it draws each group with its texture bound and returns the batches to a pool.
 * Pooled batches are kept in a queue ordered by capacity. The pool is trimmed when its total
 * capacity passes a threshold, but never below a smoothed estimate of how many batches a flush
 * needs. getBatch remembers the last texture and batch so consecutive glyphs from one texture skip
 * the map lookup.
 */
package nl.zalrerio.gl.text;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import nl.zalrerio.common.Area2D;
import nl.zalrerio.gl.GLDraw;
import nl.zalrerio.gl.GLManager;
import nl.zalrerio.gl.SpriteBatch;
import nl.zalrerio.gl.tex.GLTexRect;
import nl.zalrerio.gl.tex.GLTexture;
import nl.zalrerio.styledtext.render.AbstractGlyphRenderBuffer;
import nl.zalrerio.textlayout.IGlyph;

public class GlyphRenderBuffer extends AbstractGlyphRenderBuffer<GLManager> {
    
	/**
	 * Limit on the summed batch capacity of the pool, not on its batch count.
	 */
	private static final int FREE_POOL_PURGE_THRESHOLD = 1066;
	
	private transient SpriteBatch lastBatch;
	private transient GLTexture lastTexture;
	/**
	 * Peak-holding estimate of batches per flush: it jumps up to any larger count, then decays
	 * slowly, which bounds how far the pool is trimmed.
	 */
	private float requiredBatches;
	
	private Map<GLTexture, List<SpriteBatch>> batches;
	/**
	 * Smallest capacity at the head, so trimming removes small batches first.
	 */
	private PriorityQueue<SpriteBatch> freePool;
	/**
	 * Sum of getBatchLimit over every pooled batch, kept in step by allocBatch and freeBatch.
	 */
	private int freePoolSize;
	
	public GlyphRenderBuffer() {
		batches = new HashMap<GLTexture, List<SpriteBatch>>();
		freePool = new PriorityQueue<SpriteBatch>(8, new BatchSizeComparator());
		freePoolSize = 0;
		
		//Start the pool with one small batch
		freeBatch(new SpriteBatch(42));
	}
	
	/**
	 * Glyphs with a texture rect draw their UV region from that texture. Any other glyph,
	 * including a TextureGlyph without a rect, draws as an untextured quad in the current color.
	 */
	public void bufferGlyph(IGlyph g, double x, double y, double w, double h) {
		if (g instanceof TextureGlyph) {			
			GLTexRect tr = ((TextureGlyph)g).getTexRect();
			if (tr != null) {
				Area2D uv = tr.getUV();
				
				SpriteBatch batch = getBatch(tr.getTexture(), 1);
				batch.setColor(color);
				batch.draw((float)x, (float)y, (float)w, (float)h,
						(float)uv.x, (float)uv.y, (float)uv.w, (float)uv.h);
				return;
			}
		}

		SpriteBatch batch = getBatch(null, 1);
		batch.setColor(color);
		batch.draw((float)x, (float)y, (float)w, (float)h);
	}
	
	@Override
	public void flush(GLManager glm) {
		GLDraw draw = glm.getGLDraw();
		
		int b = 0;
		if (!batches.isEmpty()) {
			// Groups are drawn in HashMap order, so quads from different textures may appear in a
			// different order than they were buffered.
			for (Map.Entry<GLTexture, List<SpriteBatch>> entry : batches.entrySet()) {
				GLTexture tex = entry.getKey();
				if (tex != null) {
					// The texture bound is the one glTryLoad returns for this context.
					tex = tex.glTryLoad(glm);
				}
				draw.setTexture(tex);
				
				for (SpriteBatch batch : entry.getValue()) {
					// Each batch is initialised for the context before drawing, then cleared and
					// pooled, so it can be reused under any texture.
					batch.init(glm);
					batch.flush(glm);
					freeBatch(batch);
					b++;
				}
			}
			batches.clear();
			lastBatch = null;
			lastTexture = null;
		}
		
		// Example: at 10, a flush with 0 batches gives 9.9, and about 69 such flushes halve it to
		// near 5.
		if (b > requiredBatches) {
			requiredBatches = b;
		} else {
			requiredBatches = 0.01f * b + 0.99f * requiredBatches;
		}
	}

	// === Protected =============================================================
	
	protected SpriteBatch allocBatch(int minLimit) {
		// Takes the first large enough batch in the queue's iteration order, which PriorityQueue
		// leaves unspecified.
		for (Iterator<SpriteBatch> itr = freePool.iterator(); itr.hasNext(); ) {
			SpriteBatch batch = itr.next();
			if (batch.getBatchLimit() >= minLimit) {
				itr.remove();
				freePoolSize -= batch.getBatchLimit();
				return batch;
			}
		}		
		// New batches hold at least 1024 sprites, so one-slot requests still get room for many
		// glyphs.
		return new SpriteBatch(Math.max(minLimit, 1024));
	}
	
	protected void freeBatch(SpriteBatch batch) {
		// Pooled batches are cleared first, so a reused batch starts empty.
		batch.clear();
		
		if (freePool.add(batch)) {
			freePoolSize += batch.getBatchLimit();
		}
		
		//Remove excess elements from the pool to free memory
		while (freePoolSize > FREE_POOL_PURGE_THRESHOLD && freePool.size() > Math.round(requiredBatches)) {
			// Example: with the estimate at 1 and the pool holding 42 and 1024, freeing a 1024
			// batch makes 2090. The 42 and one 1024 batch are then removed, leaving 1024, which is
			// within the limit.
			SpriteBatch smallest = freePool.remove();
			freePoolSize -= smallest.getBatchLimit();
		}
	}
	
	protected SpriteBatch getBatch(GLTexture tex, int requiredFreeSlots) {		
		SpriteBatch batch;
		// The null texture never takes this shortcut, so untextured quads always go through the
		// map.
		if (lastTexture != null && lastTexture == tex && lastBatch.getRemaining() >= requiredFreeSlots) {
			batch = lastBatch;
		} else {		
			List<SpriteBatch> batchList = batches.get(tex);
			if (batchList == null) {
				batchList = new ArrayList<SpriteBatch>(4);
				batches.put(tex, batchList);
			}
			
			if (batchList.isEmpty()) {
				batch = allocBatch(requiredFreeSlots);
				batchList.add(batch);
			} else {				
				batch = batchList.get(batchList.size()-1);				
				// A full batch is not reused; a new one is appended, so a texture's list grows in
				// drawing order.
				if (batch.getRemaining() < requiredFreeSlots) {
					batch = allocBatch(requiredFreeSlots);
					batchList.add(batch);
				}
			}
			lastTexture = tex;
			lastBatch = batch;
		}
		return batch;
	}
	
	@Override
	public void setColor(GLManager glm) {
		setColor(glm.getGLDraw().getColor());
	}
	
	// === Inner Classes =======================================================
			
	private static class BatchSizeComparator implements Comparator<SpriteBatch> {
		
		/**
		 * Orders by batch limit alone, so batches of equal capacity compare equal.
		 */
		@Override
		public int compare(SpriteBatch a, SpriteBatch b) {
			int al = a.getBatchLimit();
			int bl = b.getBatchLimit();
			return (al < bl ? -1 : (al > bl ? 1 : 0));
		}
		
	}
	
}
