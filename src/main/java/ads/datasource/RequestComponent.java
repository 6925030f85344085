package ads.datasource;

/** Builds ad request loaders. */
public interface RequestComponent {
  AdRequestLoader build();
}
