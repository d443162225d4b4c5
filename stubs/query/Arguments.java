// Stand-in for the storefront GraphQL client library: writer of a field's argument list.
package query;

/**
 * The first argument opens the list with '(' and later ones are separated by ','. The caller
 * writes each value and closes the list with ')' once firstArgument is false.
 */
public class Arguments {

    public final StringBuilder builder;
    public boolean firstArgument = true;

    public Arguments(StringBuilder builder) {
        this.builder = builder;
    }

    public void addArgument(String name) {
        builder.append(firstArgument ? '(' : ',');
        firstArgument = false;
        builder.append(name).append(':');
    }
}
