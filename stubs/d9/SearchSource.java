// Compile-only stand-in for datatransport's WorkInitializer (shrunk d9.SearchSource), which MediaHolder.get hands to
// TransportRuntime; never run. The dashboard's account-search filter of the same simple name is search.SearchSource.
package d9;

public class SearchSource {
}
