package unnamed;

/** Something that gives a statistics report its data, as text. */
public abstract class ReportDataSource {
    public abstract String getReportData();
}
