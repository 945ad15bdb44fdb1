// Stand-in for the ads SDK's mediation adapter listener type.
package listeners;

public interface AdapterListener {
}
