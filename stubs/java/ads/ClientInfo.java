// Stand-in for the ads SDK's client info: the type an ad holder keeps for the client.
package ads;

public interface ClientInfo {
}
