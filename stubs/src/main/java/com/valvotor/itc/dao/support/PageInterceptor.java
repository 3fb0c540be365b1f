/*
 * Wraps each executor query whose parameter is a Page; other queries pass through unchanged. The
 * mapped SQL becomes subquery T. Each fuzzy entry with a plain column name and a non-null value
 * adds a like condition, bound as an extra parameter _fuzzyN. A count over the filtered query, run
 * on the transaction's connection, fills totalRecord. The rows are then fetched with an optional
 * order by and limit/offset, so page 3 of size 10 reads offset 20.
 */
package com.valvotor.itc.dao.support;

import com.valvotor.itc.dto.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * Stand-in for the platform's paging plugin. For a query whose parameter is a Page it applies
 * each fuzzy param as a like filter on that result column, applies the page's sort, sets
 * totalRecord to the full count and returns only the page's rows (all rows when no size is set).
 */
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class PageInterceptor implements Interceptor {

    private static final String COLUMN = "[A-Za-z][A-Za-z0-9_]*";

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object parameter = invocation.getArgs()[1];
        if (!(parameter instanceof Page)) {
            return invocation.proceed();
        }
        MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
        Page<?> page = (Page<?>) parameter;
        Executor executor = (Executor) invocation.getTarget();
        BoundSql boundSql = ms.getBoundSql(parameter);

        List<ParameterMapping> mappings = new ArrayList<>(boundSql.getParameterMappings());
        List<Object> likeValues = new ArrayList<>();
        StringBuilder where = new StringBuilder(" where 1=1");
        for (Map.Entry<String, Object> entry : page.getFuzzyParams().entrySet()) {
            if (entry.getKey().matches(COLUMN) && entry.getValue() != null) {
                String name = "_fuzzy" + likeValues.size();
                where.append(" and T.").append(entry.getKey()).append(" like ?");
                mappings.add(new ParameterMapping.Builder(ms.getConfiguration(), name, String.class).build());
                likeValues.add("%" + entry.getValue() + "%");
            }
        }
        String filtered = "select * from (" + boundSql.getSql() + ") T" + where;

        BoundSql countSql = copy(ms, "select count(*) from (" + filtered + ") C", mappings, parameter, likeValues);
        page.setTotalRecord(count(ms, executor.getTransaction().getConnection(), countSql, parameter));

        StringBuilder sql = new StringBuilder(filtered);
        if (page.getSortKey() != null && page.getSortKey().matches(COLUMN)) {
            sql.append(" order by T.").append(page.getSortKey());
            sql.append("desc".equalsIgnoreCase(page.getSortOrder()) ? " desc" : " asc");
        }
        if (page.getPageSize() > 0) {
            sql.append(" limit ").append(page.getPageSize())
                    .append(" offset ").append(Math.max(page.getPageNo() - 1, 0) * page.getPageSize());
        }
        BoundSql pageSql = copy(ms, sql.toString(), mappings, parameter, likeValues);
        ResultHandler<?> resultHandler = (ResultHandler<?>) invocation.getArgs()[3];
        CacheKey cacheKey = executor.createCacheKey(ms, parameter, RowBounds.DEFAULT, pageSql);
        return executor.query(ms, parameter, RowBounds.DEFAULT, resultHandler, cacheKey, pageSql);
    }

    private BoundSql copy(MappedStatement ms, String sql, List<ParameterMapping> mappings, Object parameter,
            List<Object> likeValues) {
        BoundSql boundSql = new BoundSql(ms.getConfiguration(), sql, mappings, parameter);
        for (int i = 0; i < likeValues.size(); i++) {
            boundSql.setAdditionalParameter("_fuzzy" + i, likeValues.get(i));
        }
        return boundSql;
    }

    private int count(MappedStatement ms, Connection connection, BoundSql countSql, Object parameter)
            throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(countSql.getSql())) {
            new DefaultParameterHandler(ms, parameter, countSql).setParameters(statement);
            try (ResultSet rs = statement.executeQuery()) {
                return rs.next() ? rs.getInt(1) : 0;
            }
        }
    }
}
