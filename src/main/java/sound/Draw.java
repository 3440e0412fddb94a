package sound;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Egy kapott Graphics2D felületre rajzol width x height képpontnyi területen,
 * felhasználói koordinátákban (alapértelmezett skála: 0..1 mindkét tengelyen).
 */
class Draw {

	private final Graphics2D g;
	private final int width, height;
	private double xmin = 0, xmax = 1, ymin = 0, ymax = 1;

	/** Létrehoz egy rajzolót a g felületre. */
	public Draw(Graphics2D g, int width, int height) {
		this.g = g;
		this.width = width;
		this.height = height;
	}

	/** Az x tengely skálája: min a bal, max a jobb szélen. */
	public void setXScale(double min, double max) {
		xmin = min;
		xmax = max;
	}

	/** Az y tengely skálája: min az alsó, max a felső szélen. */
	public void setYScale(double min, double max) {
		ymin = min;
		ymax = max;
	}

	/** Vonal (x0, y0)-tól (x1, y1)-ig. */
	public void line(double x0, double y0, double x1, double y1) {
		g.draw(new Line2D.Double(scaleX(x0), scaleY(y0), scaleX(x1), scaleY(y1)));
	}

	private double scaleX(double x) {
		return width * (x - xmin) / (xmax - xmin);
	}

	private double scaleY(double y) {
		return height * (ymax - y) / (ymax - ymin);
	}

}
