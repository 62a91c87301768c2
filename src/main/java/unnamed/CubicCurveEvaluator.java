/*
 * Declares a point evaluation and a derivative evaluation over the same four values.
 */
package unnamed;

public interface CubicCurveEvaluator {
    double evaluateDerivative(double s, double e, double m1, double m2);

    double evaluatePoint(double s, double e, double m1, double m2);
}
